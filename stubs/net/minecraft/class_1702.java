// Stand-in for Minecraft's HungerManager (not the game): food level and exhaustion; nothing drains
// by itself here.
package net.minecraft;

public class class_1702 {
    private int foodLevel = 20;
    private float exhaustion;

    /** getFoodLevel */
    public int method_7586() {
        return foodLevel;
    }

    /** setFoodLevel */
    public void method_7580(int foodLevel) {
        this.foodLevel = foodLevel;
    }

    /** addExhaustion */
    public void method_7583(float exhaustion) {
        this.exhaustion = Math.min(this.exhaustion + exhaustion, 40.0F);
    }

    public float getExhaustion() {
        return exhaustion;
    }

    public void eat(int nutrition) {
        foodLevel = Math.min(foodLevel + nutrition, 20);
    }
}
