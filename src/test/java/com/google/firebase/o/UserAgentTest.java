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
 * Job J14: library versions registered as components are published as the user agent.
 */
@RunWith(RobolectricTestRunner.class)
public class UserAgentTest {

    private static String publish(Component<?>... versions) {
        ComponentRuntime.Builder runtime = ComponentRuntime.builder(Runnable::run)
                .addComponent(Component.of(RuntimeEnvironment.getApplication(), Context.class))
                .addComponent(c_2.b());
        for (Component<?> version : versions) {
            runtime.addComponent(version);
        }
        return runtime.build().get(i.class).a();
    }

    @After
    public void clearGlobalVersions() {
        d_2.a().b().clear();
    }

    @Test
    public void componentsAndGlobalVersionsArePublished() {
        String agent = publish(h.a("fire-core", "20.0.0"), h.b("android-package", Context::getPackageName));
        assertEquals(new HashSet<>(Arrays.asList("fire-core/20.0.0", "android-package/com.alnoto.christmas")),
                new HashSet<>(Arrays.asList(agent.split(" "))));

        d_2.a().b().add(f_2.a("global", "1"));
        assertEquals("fire-core/20.0.0 global/1", publish(h.a("fire-core", "20.0.0")));
    }

    @Test
    public void entriesAreJoinedBySpacesOnly() {
        assertEquals("", publish());
        assertEquals("a/1", publish(h.a("a", "1")));
        String several = publish(h.a("a", "1"), h.a("b", "2"), h.a("c", "3"));
        assertEquals(11, several.length());
        assertEquals(new HashSet<>(Arrays.asList("a/1", "b/2", "c/3")), new HashSet<>(Arrays.asList(several.split(" "))));
    }
}
