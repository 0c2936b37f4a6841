package com.google.firebase.o;

import android.content.Context;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.Dependency;

public class LibraryVersionComponent {

  public interface VersionExtractor<T> {

    String extract(T t);
  }

  /**
   * Registers a fixed entry for name and value as a component of type LibraryVersion.
   */
  public static Component<?> create(String name, String value) {
    return Component.intoSet(LibraryVersion.create(name, value), LibraryVersion.class);
  }

  /**
   * The value is computed from the Context only when the component is created, so Context is a
   * required dependency.
   */
  public static Component<?> fromContext(
      String name, VersionExtractor<Context> extractor) {
    return Component.intoSetBuilder(LibraryVersion.class)
        .add(Dependency.required(Context.class))
        .factory(container -> fromContainer(name, extractor, container))
        .build();
  }

  /**
   * Makes the library version named name, its version read from the container's Context.
   */
  static LibraryVersion fromContainer(String name, VersionExtractor<Context> extractor, ComponentContainer container) {
    return LibraryVersion.create(name, extractor.extract(container.get(Context.class)));
  }
}
