/*
 * Tests for the application model: building, copying and ordering Application through its Builder,
 * naming and ordering ApplicationArtifact, ApplicationFilter equality over its id, state and
 * version conditions, what ApplicationPartialSuccessException carries, and Health codes with
 * HealthEvent. Each test builds its own objects, so the tests share no state and may run in any
 * order. An invalid builder is expected to fail at build(), not earlier, with an
 * ApplicationValidationException holding fixed text.
 */
package com.hp.sdn.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.hp.api.PartialSuccessException.Failure;
import com.hp.util.filter.SetCondition;
import com.hp.util.filter.StringCondition;

import java.util.Arrays;
import java.util.Collections;
import java.util.EnumSet;

import org.junit.Test;

public class ApplicationTest {

  /**
   * The name is always "App " plus the id, so two calls with the same id and version build equal
   * applications, and tests need to vary only those two.
   */
  private static Application app(String id, String version) {
    return new Application.Builder().id(id).name("App " + id).version(version).build();
  }

  @Test
  public void applicationIsBuiltCopiedAndOrdered() {
    Application app = app("app1", "1.0");
    // The copy takes every field of app and changes only state; the next lines expect that change
    // to leave equality and hash untouched, while app keeps the NEW state it was built with.
    Application copy = new Application.Builder(app).state(Application.State.ACTIVE).build();

    assertEquals(Application.State.NEW, app.state());
    // The expected text lists id, state, name and version, then a last field that reads NONE when
    // nothing set it.
    assertEquals("app1,ACTIVE,App app1,1.0,NONE", copy.toString());
    assertEquals(app, copy);
    assertEquals(app.hashCode(), copy.hashCode());
    // Unlike state, version takes part in equality.
    assertNotEquals(app, app("app1", "2.0"));
    // Plain string order of version, then id first.
    assertTrue(app("app1", "1.10").compareTo(app("app1", "1.9")) < 0);
    // With different ids the id decides, so app2 sorts after app1 even though 9.0 is the higher
    // version; for "1.10" against "1.9" above, '1' precedes '9' at the third character.
    assertTrue(app("app2", "1.0").compareTo(app("app1", "9.0")) > 0);
  }

  @Test
  public void applicationWithoutIdNameOrVersionIsRejected() {
    // Each builder lacks exactly one required part: the id, the name, the version, or, in the
    // last, a state forced back to null.
    Application.Builder[] invalid = {
        new Application.Builder().name("n").version("1"),
        new Application.Builder().id("i").version("1"),
        new Application.Builder().id("i").name("n"),
        new Application.Builder().id("i").name("n").version("1").state(null)};
    for (Application.Builder builder : invalid) {
      try {
        builder.build();
        fail("invalid builder accepted");
      } catch (ApplicationValidationException e) {
        // Every case gets the same message, which does not name the missing part.
        assertEquals("Invalid application builder", e.getMessage());
      }
    }
  }

  @Test
  public void artifactNeedsNameAndOrdersByName() {
    try {
      new ApplicationArtifact.Builder().build();
      fail("artifact without a name accepted");
    } catch (ApplicationValidationException e) {
      assertEquals("Invalid application artifact builder", e.getMessage());
    }
    ApplicationArtifact a = new ApplicationArtifact.Builder().name("a").build();
    ApplicationArtifact b = new ApplicationArtifact.Builder().name("b").build();
    assertTrue(a.compareTo(b) < 0);
    // compareTo(null) is expected to return 1, sorting null first, rather than throwing.
    assertEquals(1, a.compareTo(null));
    assertEquals(a, new ApplicationArtifact.Builder(a).build());
  }

  @Test
  public void filtersWithEqualConditionsAreEqual() {
    ApplicationFilter f1 = new ApplicationFilter();
    ApplicationFilter f2 = new ApplicationFilter();
    // Two fresh filters with no conditions set must already be equal.
    assertEquals(f1, f2);
    // One loop sets identical conditions on both filters; the state condition wraps an EnumSet, so
    // SetCondition equality falls to Set.equals on its contents.
    for (ApplicationFilter f : Arrays.asList(f1, f2)) {
      f.setIdCondition(new StringCondition("app1", StringCondition.Mode.EQUAL));
      f.setStateCondition(new SetCondition<Application.State>(
          EnumSet.of(Application.State.ACTIVE, Application.State.DISABLED)));
      f.setVersionMatch("1.0");
    }
    assertEquals(f1, f2);
    assertEquals(f1.hashCode(), f2.hashCode());

    f2.setVersionMatch("2.0");
    assertNotEquals(f1, f2);
    f2.setVersionMatch("1.0");
    // Each step changes one condition and restores the rest, so each inequality ties one field to
    // equals: version, then state set contents, then a state set against null.
    f2.setStateCondition(new SetCondition<Application.State>(EnumSet.of(Application.State.ACTIVE)));
    assertNotEquals(f1, f2);
    f2.setStateCondition(null);
    assertNotEquals(f1, f2);
  }

  @Test
  public void partialSuccessCarriesSuccessesFailuresAndApplication() {
    Application app = app("app1", "1.0");
    try {
      // Only RuntimeException is caught and the method declares no checked exceptions, so this
      // compiles only because the exception is unchecked.
      throw new ApplicationPartialSuccessException(Arrays.asList("node1", "node2"),
          Collections.singletonList(new Failure("node3", "unreachable")), app);
    } catch (RuntimeException e) {
      ApplicationPartialSuccessException p = (ApplicationPartialSuccessException) e;
      assertEquals(Arrays.asList("node1", "node2"), p.successes());
      assertEquals("node3", p.failures().get(0).item());
      assertEquals("unreachable", p.failures().get(0).reason());
      assertSame(app, p.app());
      // The message counts the two successes and the one failure.
      assertEquals("2 succeeded, 1 failed", p.getMessage());
    }
  }

  @Test
  public void healthCodesPredicatesAndText() {
    assertSame(Health.healthy(), Health.healthy());
    assertEquals("OK", Health.healthy().toString());
    assertEquals("WARN > reason: slow", Health.unhealthy("slow").toString());
    assertEquals("INITIALIZING", Health.initializing().toString());
    // getHealthCode gives the code alone, without the " > reason: " part that toString appends.
    assertEquals("NOT RESPONDING", Health.hung("x").getHealthCode());

    Health critical = Health.critical("down");
    assertTrue(critical.isCritical() && critical.isUnhealthy() && !critical.isHealthy());
    assertTrue(Health.hung("x").isHung() && Health.hung("x").isUnhealthy());
    assertTrue(Health.initializing().isInitializing());
    // Initializing is a state of its own and is not counted as unhealthy.
    assertFalse(Health.initializing().isUnhealthy());

    assertEquals(critical, Health.critical("down"));
    assertEquals(critical.hashCode(), Health.critical("down").hashCode());
    assertNotEquals(critical, Health.critical("other"));
    // The same reason under another code must differ, so equality covers the code as well as the
    // reason.
    assertNotEquals(critical, Health.unhealthy("down"));
    // Comparing in both directions covers a null reason on either side of equals.
    assertNotEquals(Health.critical(null), critical);
    assertNotEquals(critical, Health.critical(null));

    HealthEvent event = new HealthEvent("app1", critical);
    assertEquals("app1", event.sourceId());
    assertSame(critical, event.health());
  }
}
