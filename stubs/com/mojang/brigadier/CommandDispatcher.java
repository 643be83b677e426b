// Stand-in for Brigadier (not the real library): holds the command tree, runs command lines
// against it (nodes whose requirement the source fails are not there for it) and lists
// completions for a partly typed line.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.ArrayList;
import java.util.List;

public class CommandDispatcher<S> {
    private final List<ArgumentBuilder<S, ?>> roots = new ArrayList<>();

    public LiteralArgumentBuilder<S> register(LiteralArgumentBuilder<S> command) {
        roots.add(command);
        return command;
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        CommandContext<S> context = new CommandContext<>(source);
        StringReader reader = new StringReader(input);
        ArgumentBuilder<S, ?> node = walk(reader, context);
        if (node == null || node.getCommand() == null) {
            throw new CommandSyntaxException("Unknown or incomplete command, see below for error", input, reader.getCursor());
        }
        return node.getCommand().run(context);
    }

    /**
     * The completions for the last word of the input, after the words before it are parsed.
     */
    public List<String> getCompletionSuggestions(String input, S source) {
        int start = input.lastIndexOf(' ') + 1;
        CommandContext<S> context = new CommandContext<>(source);
        List<String> result = new ArrayList<>();
        try {
            ArgumentBuilder<S, ?> node = start == 0 ? null : walk(new StringReader(input.substring(0, start - 1)), context);
            SuggestionsBuilder builder = new SuggestionsBuilder(input, start);
            for (ArgumentBuilder<S, ?> child : node == null ? roots : node.getArguments()) {
                // Each usable child's list replaces the one before, so only the last usable
                // child's suggestions are returned; Brigadier merges the suggestions of all
                // children.
                if (child.canUse(source)) result = child.listSuggestions(context, builder).join().getList();
            }
        } catch (CommandSyntaxException e) {
            return List.of();
        }
        return result;
    }

    private ArgumentBuilder<S, ?> walk(StringReader reader, CommandContext<S> context) throws CommandSyntaxException {
        ArgumentBuilder<S, ?> current = null;
        while (reader.canRead()) {
            int start = reader.getCursor();
            ArgumentBuilder<S, ?> matched = null;
            CommandSyntaxException error = null;
            // Takes the first usable child, in registration order, that reads its part; Brigadier
            // tries the matching children and keeps the best parse.
            for (ArgumentBuilder<S, ?> child : current == null ? roots : current.getArguments()) {
                if (!child.canUse(context.getSource())) continue;
                reader.setCursor(start);
                try {
                    if (child.parse(reader, context) && (!reader.canRead() || reader.peek() == ' ')) {
                        matched = child;
                        break;
                    }
                } catch (CommandSyntaxException e) {
                    error = e;
                }
            }
            if (matched == null) {
                reader.setCursor(start);
                if (error != null) throw error;
                throw new CommandSyntaxException(current == null ? "Unknown or incomplete command, see below for error"
                        : "Incorrect argument for command", reader.getString(), start);
            }
            current = matched;
            if (reader.canRead()) reader.skip();
        }
        return current;
    }
}
