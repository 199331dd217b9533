/* Stand-in for Minecraft's AbstractContainerMenu; the stand-in client reads slots directly, so there is nothing to send. */
package net.minecraft.world.inventory;

public abstract class AbstractContainerMenu {
    public void broadcastChanges() { }
}
