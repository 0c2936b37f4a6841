/*
 * Builds a user-agent string from library versions. component() registers fromContainer as the
 * factory, which takes every LibraryVersion in the container plus the global registrar. The
 * constructor renders the container's set once. getUserAgent reads the registrar again on each
 * call, so versions registered after construction still appear.
 */
package com.google.firebase.o;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.Dependency;

import java.util.Iterator;
import java.util.Set;

/**
 * Joins the static entries fixed at construction with the dynamic entries from the global
 * registrar, each entry written as "name/version" and separated by spaces.
 */
public class DefaultUserAgentPublisher implements UserAgentPublisher {
  private final String staticUserAgent;
  private final GlobalLibraryVersionRegistrar registrar;

  DefaultUserAgentPublisher(Set<LibraryVersion> set, GlobalLibraryVersionRegistrar registrar) {
    staticUserAgent = toUserAgent(set);
    this.registrar = registrar;
  }

  public static Component<UserAgentPublisher> component() {
    return Component.builder(UserAgentPublisher.class)
        .add(Dependency.setOf(LibraryVersion.class))
        .factory(DefaultUserAgentPublisher::fromContainer)
        .build();
  }

  /**
   * Makes the publisher from the set of library versions in the container.
   */
  static UserAgentPublisher fromContainer(ComponentContainer container) {
    return new DefaultUserAgentPublisher(container.setOf(LibraryVersion.class), GlobalLibraryVersionRegistrar.getInstance());
  }

  @Override
  public String getUserAgent() {
    // With no registered versions only the static part is returned, so no trailing space is
    // appended.
    if (registrar.getRegisteredVersions().isEmpty()) {
      return staticUserAgent;
    }
    // For example, static part "a/1" and registrar set {b/2} give "a/1 b/2".
    return staticUserAgent + ' ' + toUserAgent(registrar.getRegisteredVersions());
  }

  private static String toUserAgent(Set<LibraryVersion> set) {
    StringBuilder stringBuilder = new StringBuilder();
    for (Iterator<LibraryVersion> it = set.iterator(); it.hasNext(); ) {
      LibraryVersion entry = it.next();
      stringBuilder.append(entry.getLibraryName());
      stringBuilder.append('/');
      stringBuilder.append(entry.getVersion());
      // The space goes only between entries, so an empty set renders as an empty string.
      if (it.hasNext()) {
        stringBuilder.append(' ');
      }
    }
    return stringBuilder.toString();
  }
}
