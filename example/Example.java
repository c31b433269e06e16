/*
 * Walks through the library's main entry points in turn and prints each result to standard output:
 * application and health objects, a counter and a rolling counter, a data point written to bytes
 * and read back, a region model, and a node's system information. The two counters share one
 * MetricRegistry, and the rolling counter's extracted data point feeds the write and read round
 * trip.
 */
import com.hp.sdn.app.Application;
import com.hp.sdn.app.Health;
import com.hp.sdn.app.HealthEvent;
import com.hp.sdn.metric.CounterDescriptor;
import com.hp.sdn.metric.MetricRegistry;
import com.hp.sdn.metric.RollingCounterDataPoint;
import com.hp.sdn.metric.RollingCounterDescriptor;
import com.hp.sdn.metric.TimeStampedCounter;
import com.hp.sdn.metric.TimeStampedRollingCounter;
import com.hp.sdn.region.ControlledEntity;
import com.hp.sdn.region.ControllerNode;
import com.hp.sdn.region.RegionModel;
import com.hp.sdn.system.SystemInformation;
import com.hp.sdn.system.SystemRole;
import com.hp.util.ip.IpAddress;
import com.hp.util.version.BuildVersion;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.Collections;

/** Uses the library as a controller component would, and prints what comes back. */
public class Example {
    public static void main(String[] args) throws Exception {
        Application app = new Application.Builder().id("com.acme.fw").name("Firewall").version("1.0").build();
        // Builds a second application from app with its state set to ACTIVE, so the next line can
        // print both.
        Application active = new Application.Builder(app).state(Application.State.ACTIVE).build();
        System.out.println("application: " + app + " -> " + active);
        System.out.println("health event: " + new HealthEvent(app.id(), Health.critical("no flows")).health());

        // Both counters below use this registry; getMetrics returns a new list each time, so the
        // contains check reads a copy and leaves the registry unchanged.
        MetricRegistry registry = new MetricRegistry();
        // The builder's constructor fixes the type to COUNTER before appId and primaryTag are set.
        CounterDescriptor rxDescriptor =
                new CounterDescriptor.CounterDescriptorBuilder("rx").appId("com.acme.fw").primaryTag("sw1").build();
        TimeStampedCounter rx = new TimeStampedCounter(registry, rxDescriptor);
        // The inc and dec calls change the count that the data point extracted below reports.
        rx.inc(5);
        rx.dec(2);
        System.out.println("counter " + rxDescriptor.uniqueName() + ": count = " + rx.extractDataPoint().getCount()
                + ", registered = " + registry.getMetrics(rxDescriptor).contains(rx));

        // The priming value of 100 stays on the descriptor and comes back from getPrimingValue; a
        // null priming value means none is given.
        RollingCounterDescriptor bytesDescriptor = new RollingCounterDescriptor.RollingCounterDescriptorBuilder("bytes")
                .primingValue(100L).appId("com.acme.fw").build();
        TimeStampedRollingCounter bytes = new TimeStampedRollingCounter(registry, bytesDescriptor);
        // The latest snapshot is 130, above the priming value of 100, and is set before the data
        // point is extracted.
        bytes.setLatestSnapshot(130);
        RollingCounterDataPoint point = bytes.extractDataPoint();
        System.out.println("rolling counter delta = " + point.getDelta());

        // The point is written into memory and then read back from the same bytes with the stream
        // constructor; the round-trip result is compared with equals.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        point.write(out);
        RollingCounterDataPoint read = new RollingCounterDataPoint(new ByteArrayInputStream(out.toByteArray()));
        // trim drops surrounding whitespace, such as a trailing line end, so the stored record
        // prints on one line.
        System.out.println("stored " + out.toString("UTF-8").trim() + ", read back equal: " + read.equals(point));

        // The first node is passed on its own, a second controller node comes in a list, and the
        // controlled entities come in a set of one.
        RegionModel region = new RegionModel(new ControllerNode(IpAddress.valueOf("10.0.0.1")),
                Arrays.asList(new ControllerNode(IpAddress.valueOf("10.0.0.2"))),
                Collections.singleton(new ControlledEntity(IpAddress.valueOf("10.0.1.1"))));
        System.out.println("region:" + region);

        // The role and version are set after construction, so the printed form reflects LEADER and
        // the parsed build version.
        SystemInformation node = new SystemInformation(true, IpAddress.valueOf("10.0.0.1"));
        node.setRole(SystemRole.LEADER);
        node.setVersion(BuildVersion.valueOf("2.0.0.1234"));
        System.out.println("system: " + node + ", version " + node.version());
    }
}
