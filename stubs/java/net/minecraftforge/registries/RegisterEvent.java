/* Stand-in for Forge's RegisterEvent: the time to fill the registries. */
package net.minecraftforge.registries;

import net.minecraftforge.eventbus.api.Event;

public class RegisterEvent extends Event { }
