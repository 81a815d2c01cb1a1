package com.galrito.musicplayerandhdvideoplayer;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * Part of the host, not of the app: lets Retrofit take its Android platform under Robolectric, as
 * on a device, so its callbacks run on the main thread. Retrofit 2.9 takes it only when
 * java.vm.name is "Dalvik", read once when its Platform class loads; that name is shown while the
 * class loads in each sandbox and put back at once, so other libraries still see the JVM.
 * Registered in META-INF/services, so every test and the start command run with it.
 */
public final class RetrofitAndroidPlatform implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform", true, getClass().getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        } finally {
            System.setProperty("java.vm.name", vm);
        }
    }
}
