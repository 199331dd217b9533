/* Stand-in for Minecraft's Component: a translatable text resolved through Language. */
package net.minecraft.network.chat;

import net.minecraft.locale.Language;

/**
 * getString runs String.format over the lang text, rather than Minecraft's own parsing of
 * translation placeholders.
 */
public final class Component {
    private final String key;
    private final Object[] args;

    private Component(String key, Object[] args) { this.key = key; this.args = args; }

    public static Component m_237115_(String key) { return new Component(key, new Object[0]); }
    public static Component m_237110_(String key, Object... args) { return new Component(key, args); }

    public String getKey() { return key; }
    public String getString() { return String.format(Language.getInstance().getOrDefault(key), args); }
}
