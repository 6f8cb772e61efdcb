/*
 * A closed set of renderer states: Initialising and Rendering are stateless singletons, and
 * Unavailable carries a Reason. The singletons decide equality by type and return constant hash
 * codes; Unavailable compares by its reason.
 */
package com.calrivik.library.map;

public interface MapRenderState {
    final class Initialising implements MapRenderState {
        public static final Initialising INSTANCE = new Initialising();

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            // The private constructor makes INSTANCE the only object, so the type check alone
            // decides equality.
            return other instanceof Initialising;
        }

        public int hashCode() {
            return 921497519;
        }

        public String toString() {
            return "Initialising";
        }

        private Initialising() {
        }
    }

    final class Rendering implements MapRenderState {
        public static final Rendering INSTANCE = new Rendering();

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            return other instanceof Rendering;
        }

        public int hashCode() {
            return -203045263;
        }

        public String toString() {
            return "Rendering";
        }

        private Rendering() {
        }
    }

    final class Unavailable implements MapRenderState {
        public final Reason reason;

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Unavailable)) {
                return false;
            }
            Unavailable unavailable = (Unavailable) other;
            // Reason is an enum, so == compares correctly; two Unavailable values with the same
            // reason are equal.
            return this.reason == unavailable.reason;
        }

        public int hashCode() {
            // reason must not be null here, since its hashCode is called directly.
            return this.reason.hashCode();
        }

        public String toString() {
            return "Unavailable(reason=" + this.reason + ")";
        }

        public Unavailable(Reason reason) {
            this.reason = reason;
        }
    }

    enum Reason {
        RendererLibraryMissing,
        RendererStartFailed
    }
}
