/*
 * Checks DtoTester.testGivenClass. The tests expect true when the properties a class is filled
 * with come back equal after a trip through JSON, and false when any value is lost, even one
 * nested inside another object. The static classes below are the fixtures.
 */
package com.torlanix.lib.common.dtotester;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.torlanix.lib.common.dto.Location;

import org.junit.Test;

public class DtoTesterTest {

    @Test
    public void locationSurvivesTheRoundTrip() {
        assertTrue(DtoTester.testGivenClass(Location.class));
    }

    @Test
    public void booleanAndShortPropertiesAreFilledAndSurviveTheRoundTrip() {
        // Covers primitive boolean and short properties. They are expected to be filled and to
        // come back equal.
        assertTrue(DtoTester.testGivenClass(Flags.class));
    }

    @Test
    public void valueLostInJsonFailsTheRoundTrip() {
        // The value of the lost field never reaches the JSON, so it comes back null and the round
        // trip is expected to fail.
        assertFalse(DtoTester.testGivenClass(Lossy.class));
    }

    @Test
    public void valueLostInANestedObjectFailsTheRoundTrip() {
        // The check reaches into property objects: HoldsLossy fails only because its inner Lossy
        // does.
        assertFalse(DtoTester.testGivenClass(HoldsLossy.class));
    }

    public static class HoldsLossy {
        private Lossy inner;

        public Lossy getInner() {
            return inner;
        }

        public void setInner(Lossy inner) {
            this.inner = inner;
        }
    }

    public static class Flags {
        private boolean active;
        private short count;

        /**
         * A get-prefixed boolean getter, not is-prefixed, which Jackson still treats as the active
         * property.
         */
        public boolean getActive() {
            return active;
        }

        public void setActive(boolean active) {
            this.active = active;
        }

        public short getCount() {
            return count;
        }

        public void setCount(short count) {
            this.count = count;
        }
    }

    public static class Lossy {
        private String kept;
        @JsonIgnore
        private String lost;

        public String getKept() {
            return kept;
        }

        public void setKept(String kept) {
            this.kept = kept;
        }

        public String getLost() {
            return lost;
        }

        public void setLost(String lost) {
            this.lost = lost;
        }
    }
}
