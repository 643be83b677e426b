/*
 * Shows a client-side picker where the player chooses an origin from a paged grid of icons on the
 * left, reads its details in a scrollable panel on the right, and sends the final choice to the
 * server. Mouse clicks set currentOriginIndex, which both the icon grid and the info panel read on
 * every frame. The slot after the last real origin stands for a random pick, which the render loop
 * animates before settling on a real index. Layout fields are recomputed in method_25426, which
 * refreshButtons reruns to rebuild the widgets after page or selection changes. Closing without
 * confirming hands a fresh copy of the screen to the client.
 */
package org.mirelio.origins.client;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.List;
import java.util.Random;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_3532;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_5481;
import net.minecraft.class_7842;

import org.mirelio.origins.networking.packet.c2s.OriginConfirmC2SPayload;
import org.mirelio.origins.origin.Origin;
import org.mirelio.origins.origin.OriginRegistry;

@Environment(value = EnvType.CLIENT)
public class CustomOriginSelectScreen extends class_437 {
    /**
     * Set just before the Confirm button replaces the screen, so method_25419 does not queue a
     * replacement.
     */
    private boolean originConfirmed = false;
    private final List<Origin> originSelection;
    private final Origin randomOrigin;
    /**
     * Real origins plus one trailing slot for the random choice; with 12 origins it is 13, and the
     * random slot has index 12.
     */
    private final int maxSelection;
    private final int currentLayerIndex;
    private class_7842 descriptionWidget;
    /**
     * Index into originSelection; a value equal to its size marks the random slot, and the info
     * panel then shows randomOrigin.
     */
    private int currentOriginIndex = 0;
    /**
     * Zero-based page; the slots for page p run from p*35 up to 35 entries or up to maxSelection,
     * whichever ends first.
     */
    private int currentPage = 0;
    private int totalPages;
    /**
     * calculatedLeft and calculatedTop place the choices panel; guiLeft and guiTop place the info
     * panel 10 px to its right.
     */
    private int calculatedTop;
    private int calculatedLeft;
    private int guiTop;
    private int guiLeft;
    /**
     * Set by clicking the random slot; while it is true, each render overwrites currentOriginIndex
     * with a cycling index.
     */
    private boolean isAnimatingRandom = false;
    private long animationStartTime = 0;
    private int animationDuration = 2000; // 2 seconds
    private int animationInterval = 100; // 100ms
    private final static int COUNT_PER_PAGE = 35, // 5 * 7
            ORIGIN_ICON_SIZE = 26,
            CHOICES_WIDTH = 219,
            CHOICES_HEIGHT = 182,
            WINDOW_WIDTH = 176,
            WINDOW_HEIGHT = 180,
            INFO_PANEL_WIDTH = 176,
            INFO_PANEL_HEIGHT = 180;

    /**
     * Pixels the info text is shifted up, kept between 0 and maxScroll. maxScroll is recomputed
     * from the text height on every render, so a wheel event clamps against the previous frame's
     * value.
     */
    private int scrollOffset = 0;
    private int maxScroll = 0;
    private static final int SCROLL_STEP = 10;
    private int totalScrollHeight = 0;

    /**
     * One sheet supplies both the choices panel background (its top-left 219 by 182 area) and the
     * icon frames taken from column 230.
     */
    private static final class_2960 ORIGINS_CHOICES = class_2960.method_60655("origins", "textures/gui/origin_choices.png");

    public CustomOriginSelectScreen(class_2561 title, List<Origin> originSelection, Origin randomOrigin, int currentLayerIndex) {
        super(title);

        // Fills the shared registry if it is empty, so a caller that passes OriginRegistry.ORIGINS
        // itself sees it filled before its size is read below.
        if (OriginRegistry.ORIGINS.isEmpty()) {
            OriginRegistry.registerOrigins();
        }

        this.originSelection = originSelection;
        this.randomOrigin = randomOrigin;
        this.maxSelection = originSelection.size() + 1; // +1 for random origin
        this.currentLayerIndex = currentLayerIndex;

        // Position the origin list panel to the left and info panel to the right
        this.calculatedLeft = (this.field_22789 - (CHOICES_WIDTH + INFO_PANEL_WIDTH + 10)) / 2; // 10px gap
        // Recomputed with the same formulas in method_25426; guiTop is only set there.
        this.guiLeft = calculatedLeft + CHOICES_WIDTH + 10;
    }

    /**
     * Wheel input over the info panel scrolls its text and consumes the event; elsewhere it falls
     * through to the default handling. A verticalAmount of 1 lowers scrollOffset by 10 and -1
     * raises it by 10, after which the value is clamped to [0, maxScroll]. The compound assignment
     * truncates a fractional product back to int.
     */
    @Override
    public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        // Check if mouse is over info panel
        if (mouseX >= guiLeft && mouseX <= guiLeft + INFO_PANEL_WIDTH &&
                mouseY >= guiTop && mouseY <= guiTop + INFO_PANEL_HEIGHT) {

            scrollOffset -= verticalAmount * SCROLL_STEP;
            scrollOffset = class_3532.method_15340(scrollOffset, 0, maxScroll);
            return true;
        }
        return super.method_25401(mouseX, mouseY, horizontalAmount, verticalAmount);
    }

    /**
     * Centres both panels on the screen with a 10 px gap and rebuilds every widget. With width 480
     * the pair spans 219 + 10 + 176 = 405 px, so calculatedLeft = 37 and guiLeft = 266.
     */
    @Override
    protected void method_25426() {
        this.calculatedTop = (this.field_22790 - CHOICES_HEIGHT) / 2;
        this.calculatedLeft = (this.field_22789 - (CHOICES_WIDTH + INFO_PANEL_WIDTH + 10)) / 2;
        this.guiTop = (this.field_22790 - INFO_PANEL_HEIGHT) / 2;
        this.guiLeft = calculatedLeft + CHOICES_WIDTH + 10;
        // Ceiling of slots over 35: 35 slots give one page, and 36 give two.
        this.totalPages = (int) Math.ceil(maxSelection / (float) COUNT_PER_PAGE);

        // Clears the previous widgets first, because refreshButtons reruns this method and would
        // otherwise add duplicates.
        this.method_37067();

        // Add description widget (on the right side)
        descriptionWidget = new class_7842(guiLeft + 8, guiTop + 30, INFO_PANEL_WIDTH - 16, INFO_PANEL_HEIGHT - 40,
                class_2561.method_43473(), this.field_22793);
        method_37063(descriptionWidget);

        // Page buttons appear only when the slots overflow one page, so totalPages is at least 2
        // whenever their modulo arithmetic runs.
        if (maxSelection > COUNT_PER_PAGE) {
            addPageButtons();
        }

        addConfirmButton();
    }

    private void addPageButtons() {
        // Position page buttons below the choices panel, at its left and right edges
        method_37063(class_4185.method_46430(class_2561.method_30163("<"), (button) -> {
            // Wraps backwards: from page 0 of 3, (0 - 1 + 3) % 3 = 2; adding totalPages keeps the
            // operand non-negative.
            this.currentPage = (this.currentPage - 1 + this.totalPages) % this.totalPages;
            // Rebuilding recomputes the layout and widgets for the new page.
            this.refreshButtons();
        }).method_46433(calculatedLeft, guiTop + INFO_PANEL_HEIGHT + 5).method_46437(20, 20).method_46431());

        method_37063(class_4185.method_46430(class_2561.method_30163(">"), (button) -> {
            this.currentPage = (this.currentPage + 1) % this.totalPages;
            this.refreshButtons();
        }).method_46433(calculatedLeft + CHOICES_WIDTH - 20, guiTop + INFO_PANEL_HEIGHT + 5).method_46437(20, 20).method_46431());
    }

    private void addConfirmButton() {
        int confirmWidth = 60;
        int confirmHeight = 20;
        // With the values above, the button's left edge is at guiLeft + 106 and its top at guiTop
        // + 190.
        int confirmX = guiLeft + INFO_PANEL_WIDTH - confirmWidth - 10; // 10px padding from right edge
        int confirmY = guiTop + INFO_PANEL_HEIGHT - confirmHeight + (int)(confirmHeight * 1.5); // 10px below the info panel

        method_37063(class_4185.method_46430(class_2561.method_30163("Confirm"), (button) -> {
            // An index outside the list, such as the random slot's index before the cycle replaces
            // it, falls back to randomOrigin. While the cycle runs, the origin currently shown is
            // the one sent.
            Origin selected = (currentOriginIndex >= 0 && currentOriginIndex < originSelection.size())
                    ? originSelection.get(currentOriginIndex)
                    : randomOrigin;

            // Send selection to server
            ClientPlayNetworking.send(new OriginConfirmC2SPayload(selected.getName()));
            // Marked before the screen is replaced, so the close logic in method_25419 treats the
            // choice as made.
            originConfirmed = true;

            // Show confirmation message
            if (this.field_22787 != null && this.field_22787.field_1724 != null) {
                this.field_22787.field_1724.method_7353(class_2561.method_43470("§aSelected origin: §b" + selected.getName()), false);
            }

            // Close the screen
            this.field_22787.method_1507(null);
        }).method_46433(confirmX, confirmY).method_46437(confirmWidth, confirmHeight).method_46431());
    }

    /**
     * Runs the default close first, then the warning, then, if nothing was confirmed, hands a new
     * screen to the client's execute. The replacement starts on page 0 with the first origin
     * selected, and keeps the same list, fallback and layer index.
     */
    @Override
    public void method_25419() {
        // Reopen the screen when closed with ESC before an origin was confirmed
        super.method_25419();
        // Warn the player that a selection is required
        this.field_22787.field_1724.method_7353(class_2561.method_43470("§cYou must select an origin to continue!"), false);
        if (!originConfirmed && this.field_22787 != null) {
            this.field_22787.execute(() -> {
                this.field_22787.method_1507(new CustomOriginSelectScreen(class_2561.method_30163("Select Your Origin"), originSelection, randomOrigin, currentLayerIndex));
            });
        }
    }

    /**
     * Accepts left clicks only; any other button returns false without reaching the default
     * handling. Walks the current page's slots with the same grid math as renderOriginIcons, so
     * the two must change together.
     */
    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // Check clicks on the origin panel (left side)
        if (button != 0) return false;

        int x = 0;
        int y = 0;

        int displayStart = this.currentPage * COUNT_PER_PAGE;
        int displayEnd = Math.min(displayStart + COUNT_PER_PAGE, maxSelection);

        for (int i = displayStart; i < displayEnd; i++) {
            // Wraps after seven columns, giving 7 by 5 = 35 slots per page.
            if (x > 6) {
                x = 0;
                y += 1;
            }

            // Slots are 28 px apart across and 30 px apart down: slot 9 on page 0 is column 2, row
            // 1, at calculatedLeft + 68 and calculatedTop + 40.
            int iconX = 12 + x * (ORIGIN_ICON_SIZE + 2) + calculatedLeft;
            int iconY = 10 + y * (ORIGIN_ICON_SIZE + 4) + calculatedTop;

            if (mouseX >= iconX && mouseY >= iconY &&
                    mouseX < iconX + ORIGIN_ICON_SIZE && mouseY < iconY + ORIGIN_ICON_SIZE) {
                currentOriginIndex = i;
                // The info panel starts again at its top for the newly selected origin.
                scrollOffset = 0;
                refreshButtons();

                // Only the slot past the last real origin reaches this branch.
                if (i >= originSelection.size()) {
                    // Random origin selected - start animation
                    isAnimatingRandom = true;
                    animationStartTime = System.currentTimeMillis();
                    currentOriginIndex = originSelection.size(); // Start at random origin
                    System.out.println("[DEBUG] Random origin selected: " + randomOrigin.getName());
                } else {
                    // A pick stops a random cycle still running, which would overwrite it.
                    isAnimatingRandom = false;
                    System.out.println("[DEBUG] Origin selected: " + originSelection.get(i).getName());
                }

                return true;
            }

            x++;
        }

        return super.method_25402(mouseX, mouseY, button);
    }

    /**
     * Rebuilds the layout and widgets from the current fields; called after page and selection
     * changes.
     */
    private void refreshButtons() {
        this.method_37067();
        this.method_25426();
    }

    /**
     * Draws the background, the choices sheet, the icons, the page counter, the info panel and the
     * clipped text, then lets the superclass draw the widgets on top. The info text's height and
     * the random-cycle state are updated here on each frame, so the scroll limits and the
     * animation advance only while the screen renders.
     */
    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        this.method_25420(context, mouseX, mouseY, delta);

        // Draw origin choices panel (left side)
        context.method_25302(ORIGINS_CHOICES, calculatedLeft, calculatedTop,
                0, 0, CHOICES_WIDTH, CHOICES_HEIGHT);

        renderOriginIcons(context, mouseX, mouseY);

        // Draw page counter
        String pageText = String.format("%d / %d", currentPage + 1, totalPages);
        // Centred under the choices panel, between the page buttons; 9/2 is the integer 4.
        context.method_27534(this.field_22793, class_2561.method_30163(pageText),
                calculatedLeft + CHOICES_WIDTH / 2, guiTop + INFO_PANEL_HEIGHT + 5 + 9/2, 0xFFFFFF);

        // Four 1 px border strips are drawn around the panel, then the translucent fill inside
        // them.
        int borderColor = 0xFF3C3F41;
        int fillColor = 0xCC2C2F33;

        context.method_25294(guiLeft - 1, guiTop - 1, guiLeft + INFO_PANEL_WIDTH + 1, guiTop, borderColor);
        context.method_25294(guiLeft - 1, guiTop + INFO_PANEL_HEIGHT, guiLeft + INFO_PANEL_WIDTH + 1, guiTop + INFO_PANEL_HEIGHT + 1, borderColor);
        context.method_25294(guiLeft - 1, guiTop, guiLeft, guiTop + INFO_PANEL_HEIGHT, borderColor);
        context.method_25294(guiLeft + INFO_PANEL_WIDTH, guiTop, guiLeft + INFO_PANEL_WIDTH + 1, guiTop + INFO_PANEL_HEIGHT, borderColor);
        context.method_25294(guiLeft, guiTop, guiLeft + INFO_PANEL_WIDTH, guiTop + INFO_PANEL_HEIGHT, fillColor);

        // Determine which origin to show
        Origin selectedOrigin;
        // A valid index shows that origin, and the random slot's index shows randomOrigin.
        if (isAnimatingRandom) {
            if (currentOriginIndex >= 0 && currentOriginIndex < originSelection.size()) {
                selectedOrigin = originSelection.get(currentOriginIndex);
            } else {
                selectedOrigin = randomOrigin;
            }
        } else {
            if (currentOriginIndex >= 0 && currentOriginIndex < originSelection.size()) {
                selectedOrigin = originSelection.get(currentOriginIndex);
            } else {
                selectedOrigin = randomOrigin;
            }
        }

        // Draw origin information with scrolling
        int textX = guiLeft + 10;
        // Subtracting scrollOffset moves all content up; the scissor below hides whatever leaves
        // the panel.
        int textY = guiTop + 10 - scrollOffset;

        // Enable scissor region for scrolling
        int scale = (int) this.field_22787.method_22683().method_4495();
        RenderSystem.enableScissor(guiLeft * scale, (this.field_22790 - guiTop - INFO_PANEL_HEIGHT) * scale,
                INFO_PANEL_WIDTH * scale, INFO_PANEL_HEIGHT * scale);

        // Name
        context.method_51439(this.field_22793, class_2561.method_43470("Name: " + selectedOrigin.getName()), textX, textY, 0xFFFFFF, false);
        textY += 12;

        // Description
        context.method_51439(this.field_22793, class_2561.method_43470("Description:"), textX, textY, 0xFFFFFF, false);
        textY += 12;
        // Wrapped to 156 px, the panel width less 10 px of padding on each side.
        for (class_5481 line : this.field_22793.method_1728(class_2561.method_43470(selectedOrigin.getDescription()), INFO_PANEL_WIDTH - 20)) {
            context.method_51430(this.field_22793, line, textX, textY, 0xCCCCCC, false);
            textY += 10;
        }

        // Innate Ability 1
        context.method_51439(this.field_22793, class_2561.method_43470("Innate Ability 1:"), textX, textY, 0xFFFFFF, false);
        textY += 12;
        for (class_5481 line : this.field_22793.method_1728(class_2561.method_43470(selectedOrigin.getInnateAbility1()), INFO_PANEL_WIDTH - 20)) {
            context.method_51430(this.field_22793, line, textX, textY, 0xAAAAFF, false);
            textY += 10;
        }

        // Innate Ability 2
        context.method_51439(this.field_22793, class_2561.method_43470("Innate Ability 2:"), textX, textY, 0xFFFFFF, false);
        textY += 12;
        for (class_5481 line : this.field_22793.method_1728(class_2561.method_43470(selectedOrigin.getInnateAbility2()), INFO_PANEL_WIDTH - 20)) {
            context.method_51430(this.field_22793, line, textX, textY, 0xAAAAFF, false);
            textY += 10;
        }

        // Innate Ability 3 (if any)
        if (!selectedOrigin.getInnateAbility3().isEmpty()) {
            context.method_51439(this.field_22793, class_2561.method_43470("Innate Ability 3:"), textX, textY, 0xFFFFFF, false);
            textY += 12;
            for (class_5481 line : this.field_22793.method_1728(class_2561.method_43470(selectedOrigin.getInnateAbility3()), INFO_PANEL_WIDTH - 20)) {
                context.method_51430(this.field_22793, line, textX, textY, 0xAAAAFF, false);
                textY += 10;
            }
        }

        // Passive Ability
        context.method_51439(this.field_22793, class_2561.method_43470("Passive Ability:"), textX, textY, 0xFFFFFF, false);
        textY += 12;
        for (class_5481 line : this.field_22793.method_1728(class_2561.method_43470(selectedOrigin.getPassiveAbility()), INFO_PANEL_WIDTH - 20)) {
            context.method_51430(this.field_22793, line, textX, textY, 0x88FF88, false);
            textY += 10;
        }

        RenderSystem.disableScissor();

        // Calculate total scroll height
        totalScrollHeight = textY + scrollOffset - (guiTop + 10);
        maxScroll = Math.max(0, totalScrollHeight - INFO_PANEL_HEIGHT);

        // Handle random origin animation
        if (isAnimatingRandom) {
            long currentTime = System.currentTimeMillis();
            if (currentTime - animationStartTime >= animationDuration) {
                // Animation finished - select random origin
                isAnimatingRandom = false;
                currentOriginIndex = new Random().nextInt(originSelection.size());
                System.out.println("[DEBUG] Final random origin: " + originSelection.get(currentOriginIndex).getName());
            } else {
                // Cycle through origins
                int animationProgress = (int)((currentTime - animationStartTime) / animationInterval);
                currentOriginIndex = animationProgress % originSelection.size();
            }
        }

        // Draws the widgets added in method_25426 over the panels.
        super.method_25394(context, mouseX, mouseY, delta);
    }

    /**
     * Draws each slot of the current page at the positions method_25402 tests; the random slot, at
     * index originSelection.size(), appears only on the last page.
     */
    private void renderOriginIcons(class_332 context, int mouseX, int mouseY) {
        int x = 0;
        int y = 0;

        int displayStart = this.currentPage * COUNT_PER_PAGE;
        int displayEnd = Math.min(displayStart + COUNT_PER_PAGE, maxSelection);

        for (int i = displayStart; i < displayEnd; i++) {
            if (x > 6) {
                x = 0;
                y += 1;
            }

            int iconX = 12 + x * (ORIGIN_ICON_SIZE + 2) + calculatedLeft;
            int iconY = 10 + y * (ORIGIN_ICON_SIZE + 4) + calculatedTop;

            // During the random cycle the highlight follows the cycling index, so it lands on real
            // slots rather than the random one.
            boolean selected = i == currentOriginIndex;

            if (i >= originSelection.size()) {
                // Render random origin
                renderRandomOrigin(context, iconX, iconY, mouseX, mouseY, selected);
            } else {
                // Render regular origin
                renderOriginWidget(context, iconX, iconY, mouseX, mouseY, originSelection.get(i), selected);
            }

            x++;
        }
    }

    /**
     * The offset u is 0 when plain, 26 when selected, 52 when hovered and 78 when both. It picks a
     * 26 px frame at column 230 of the sheet, drawn over a background tile taken at 22, 22.
     */
    private void renderOriginWidget(class_332 context, int x, int y, int mouseX, int mouseY, Origin origin, boolean selected) {
        int u = selected ? ORIGIN_ICON_SIZE : 0;
        boolean hovering = mouseX >= x && mouseY >= y &&
                mouseX < x + ORIGIN_ICON_SIZE && mouseY < y + ORIGIN_ICON_SIZE;

        if (hovering) {
            u += 52;
        }

        // Background
        context.method_25302(ORIGINS_CHOICES, x + 2, y + 2, 22, 22,
                ORIGIN_ICON_SIZE, ORIGIN_ICON_SIZE);

        // Foreground
        context.method_25302(ORIGINS_CHOICES, x, y, 230, u,
                ORIGIN_ICON_SIZE, ORIGIN_ICON_SIZE);

        // Icon - use the origin's display item
        class_1799 iconStack = origin.getDisplayItem();
        context.method_51427(iconStack, x + 4, y + 4);

        // Tooltip
        if (hovering) {
            // The tooltip is drawn at the cursor while it hovers.
            context.method_51438(this.field_22793, class_2561.method_43470(origin.getName()), mouseX, mouseY);
        }
    }

    /**
     * Uses the same frame as renderOriginWidget, but the item and tooltip come from whichever
     * origin currentOriginIndex holds. The slot therefore flickers through origins while the cycle
     * runs and otherwise mirrors the current pick.
     */
    private void renderRandomOrigin(class_332 context, int x, int y, int mouseX, int mouseY, boolean selected) {
        int u = selected ? ORIGIN_ICON_SIZE : 0;
        boolean hovering = mouseX >= x && mouseY >= y &&
                mouseX < x + ORIGIN_ICON_SIZE && mouseY < y + ORIGIN_ICON_SIZE;

        if (hovering) {
            u += 52;
        }

        // Background
        context.method_25302(ORIGINS_CHOICES, x + 2, y + 2, 22, 22,
                ORIGIN_ICON_SIZE, ORIGIN_ICON_SIZE);

        // Foreground
        context.method_25302(ORIGINS_CHOICES, x, y, 230, u,
                ORIGIN_ICON_SIZE, ORIGIN_ICON_SIZE);

        // Icon - show the currently indexed origin; nothing while the random slot itself is selected
        if (currentOriginIndex >= originSelection.size()) {
            return;
        }
        Origin indexedOrigin = originSelection.get(currentOriginIndex);
        class_1799 iconStack = indexedOrigin.getDisplayItem();
        context.method_51427(iconStack, x + 4, y + 4);

        // Tooltip
        if (hovering) {
            context.method_51438(this.field_22793, class_2561.method_43470(indexedOrigin.getName()), mouseX, mouseY);
        }
    }

    /**
     * Replaces the default background with only the gradient below.
     */
    @Override
    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
        this.method_52752(context);
    }

    /**
     * Fills the whole screen with a translucent dark gradient in two colours at depth -5.
     */
    public void method_52752(class_332 context) {
        context.method_33284(0, 0, this.field_22789, this.field_22790, -5, 0x64101010, 0x82101010);
    }
}
