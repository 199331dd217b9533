/* Stand-in for Minecraft's ItemDisplayContext. */
package net.minecraft.client.renderer;

public enum ItemDisplayContext { FIRST_PERSON_RIGHT_HAND, FIRST_PERSON_LEFT_HAND }
