package sdk;

/** Stand-in for the ad SDK's start-up: there is no ad SDK, so it starts nothing. */
public class SdkInitializer {
    public static void init() {
    }
}
