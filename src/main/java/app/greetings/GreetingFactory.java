/*
 * Builds numbered resource names by plain string concatenation, without checking the result.
 */
package app.greetings;

public final class GreetingFactory {

    /**
     * The name followed by the number, e.g. ("stickers", 4) gives "stickers4".
     */
    public static String resourceName(String name, int i) {
        return name + i;
    }
}
