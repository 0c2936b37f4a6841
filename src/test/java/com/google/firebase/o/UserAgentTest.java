/*
 * Builds a Firebase component runtime for each check and reads the user agent that its publisher
 * builds from the given library-version components, and then also from entries added to the
 * process-wide global registrar. Because that registrar outlives a test, it is emptied after each
 * one.
 */
package com.google.firebase.o;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRuntime;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashSet;

/**
 * Library versions registered as components are published as the user agent.
 */
@RunWith(RobolectricTestRunner.class)
public class UserAgentTest {

    private static String publish(Component<?>... versions) {
        // Runnable::run makes the runtime do its work on the calling thread; the application is
        // registered as the Context that fromContext versions read.
        ComponentRuntime.Builder runtime = ComponentRuntime.builder(Runnable::run)
                .addComponent(Component.of(RuntimeEnvironment.getApplication(), Context.class))
                .addComponent(DefaultUserAgentPublisher.component());
        for (Component<?> version : versions) {
            runtime.addComponent(version);
        }
        return runtime.build().get(UserAgentPublisher.class).getUserAgent();
    }

    @After
    public void clearGlobalVersions() {
        GlobalLibraryVersionRegistrar.getInstance().getRegisteredVersions().clear();
    }

    @Test
    public void componentsAndGlobalVersionsArePublished() {
        // fromContext reads the version from the Context, here the package name; the entries are
        // compared as sets, so their order is not checked.
        String agent = publish(LibraryVersionComponent.create("fire-core", "20.0.0"),
                LibraryVersionComponent.fromContext("android-package", Context::getPackageName));
        assertEquals(new HashSet<>(Arrays.asList("fire-core/20.0.0", "android-package/com.alnoto.christmas")),
                new HashSet<>(Arrays.asList(agent.split(" "))));

        GlobalLibraryVersionRegistrar.getInstance().getRegisteredVersions().add(LibraryVersion.create("global", "1"));
        // Exact string: the global entry follows the component's one.
        assertEquals("fire-core/20.0.0 global/1", publish(LibraryVersionComponent.create("fire-core", "20.0.0")));
    }

    @Test
    public void entriesAreJoinedBySpacesOnly() {
        // No entries give an empty string.
        assertEquals("", publish());
        assertEquals("a/1", publish(LibraryVersionComponent.create("a", "1")));
        String several = publish(LibraryVersionComponent.create("a", "1"), LibraryVersionComponent.create("b", "2"),
                LibraryVersionComponent.create("c", "3"));
        // Three 3-character entries and two single spaces make 11, so there is no leading,
        // trailing or doubled space.
        assertEquals(11, several.length());
        assertEquals(new HashSet<>(Arrays.asList("a/1", "b/2", "c/3")), new HashSet<>(Arrays.asList(several.split(" "))));
    }
}
