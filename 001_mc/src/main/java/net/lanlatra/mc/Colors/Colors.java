/*
 * Turns player-facing text into chat colors in two passes: hex colors written as &# plus six hex
 * digits become Bungee RGB colors first, then the classic &-codes are translated, so callers only
 * need format.
 */
package net.lanlatra.mc.Colors;

import net.md_5.bungee.api.ChatColor;

public class Colors {

    public static String format(final String text) {
        String temp = text;

        temp = formatRGBColor(temp);
        temp = formatChatColor(temp);

        return temp;
    }

    public static String formatChatColor(final String text) {
        return ChatColor.translateAlternateColorCodes('&', text);
    }

    public static String formatRGBColor(final String text) {
        String temp = text;

        // Example: "Hi &#ff0000red" splits into "Hi " and "ff0000red"; the first chunk is too
        // short to hold a color and is kept as is, and the second becomes the red color followed
        // by "red".
        final String[] textChunks = temp.split("&#");
        temp = "";

        for (final String textChunk : textChunks) {
            if (textChunk.length() <= 6) {
                // Puts back the &# that the split removed, except before the first chunk, which
                // was text before any marker.
                if (!temp.isEmpty())
                    temp += "&#";

                temp += textChunk;

                continue;
            }

            try {
                temp += ChatColor.of('#' + textChunk.substring(0, 6))
                        + textChunk.substring(6, textChunk.length());
            } catch (final Exception error) {
                // Failed to read color, just add it to the string as is
                // (and hope for the best)

                if (!temp.isEmpty())
                    temp += "&#";

                temp += textChunk;
            }
        }

        return temp;
    }

}
