/*
 * Defines TimedMessage, a message with two 64-bit times and an optional nested field 3, plus a
 * Builder, in protocol buffer style. The a(method, arg1, arg2) dispatcher serves default instance,
 * initialization check, builder, merge, new instance, parsing and parser requests. The parsing
 * constructor fills the fields and sets one presence bit each in bitField0. a() sizes and
 * a(output) writes only the fields whose bits are set. The static block also registers
 * TimedMessage as an extension of EventsMessage.
 */
package com.google.android.m4b.maps.timing;

import com.google.android.m4b.maps.ct.j;
import com.google.android.m4b.maps.ct.l;
import com.google.android.m4b.maps.ct.m;
import com.google.android.m4b.maps.ct.o;
import com.google.android.m4b.maps.ct.r;
import com.google.android.m4b.maps.ct.s;
import com.google.android.m4b.maps.ct.t;
import com.google.android.m4b.maps.ct.z;
import com.google.android.m4b.maps.events.EventsMessage;

public final class ProtoWrapper {
    /**
     * Represents a protocol buffer message containing a start time, an end time and a nested
     * events message.
     */
    public static final class TimedMessage
            extends
            j<TimedMessage, TimedMessage.Builder>
            implements
            r {

        /**
         * Each case returns its answer directly; any method value not handled falls through to the
         * UnsupportedOperationException.
         */
        @Override
        public final Object a(j.g_2 method,
                              final Object arg1,
                              final Object arg2) {
            switch (method) {
                case GET_DEFAULT_INSTANCE: {
                    return TimedMessage.DEFAULT_INSTANCE;
                }
                case IS_INITIALIZED: {
                    // 1 and 0 are stored results, so later calls return at once; -1, set by the
                    // constructor, means not yet checked.
                    byte isInitialized = this.memoizedIsInitialized;
                    if (isInitialized == 1) {
                        return TimedMessage.DEFAULT_INSTANCE;
                    }
                    if (isInitialized == 0) {
                        return null;
                    }
                    // A non-null DEFAULT_INSTANCE means initialized and null means not; arg1
                    // decides whether the outcome is stored.
                    final boolean shouldMemoize = (Boolean) arg1;
                    // Presence goes by bits, not values: a startTime set to 0 passes here, but a
                    // message without endTime still fails next.
                    if (!hasStartTime()) {
                        if (shouldMemoize) {
                            this.memoizedIsInitialized = 0;
                        }
                        return null;
                    }
                    if (!hasEndTime()) {
                        if (shouldMemoize) {
                            this.memoizedIsInitialized = 0;
                        }
                        return null;
                    }
                    // Field 3 is optional, but when present it is read as an EventsMessage whose
                    // k() must hold too.
                    if (hasExtension()) {
                        EventsMessage nestedEvents =
                                (EventsMessage) this.unknownFields
                                        .a(EventsMessage.getDefaultInstance());
                        if (!nestedEvents.k()) {
                            if (shouldMemoize) {
                                this.memoizedIsInitialized = 0;
                            }
                            return null;
                        }
                    }
                    if (shouldMemoize) {
                        this.memoizedIsInitialized = 1;
                    }
                    return TimedMessage.DEFAULT_INSTANCE;
                }
                case MAKE_IMMUTABLE: {
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case MERGE_FROM: {
                    // Merging the default instance leaves this unchanged.
                    if (arg1 == TimedMessage.DEFAULT_INSTANCE) {
                        return this;
                    }
                    // Only fields set in other overwrite this one's; field 3 is merged into the
                    // existing data, not replaced.
                    TimedMessage other = (TimedMessage) arg1;
                    if (other.hasStartTime()) {
                        setStartTime(other.startTime);
                    }
                    if (other.hasEndTime()) {
                        setEndTime(other.endTime);
                    }
                    if (other.hasExtension()) {
                        this.unknownFields.a(other.unknownFields);
                        this.bitField0 |= 0x4;
                    }
                    a(other.a_5);
                    return this;
                }
                case NEW_INSTANCE: {
                    // NEW_INSTANCE is built the same way as DEFAULT_INSTANCE, by parsing l.c.
                    return new TimedMessage(l.c, com.google.android.m4b.maps.ct.h.a());
                }
                case PARSE_PARTIAL_FROM: {
                    return new TimedMessage((com.google.android.m4b.maps.ct.e_2) arg1,
                            (com.google.android.m4b.maps.ct.h) arg2);
                }
                case GET_PARSER: {
                    // The volatile PARSER and the second null check under the class lock let only
                    // the first caller create the parser.
                    if (TimedMessage.PARSER == null) {
                        synchronized (TimedMessage.class) {
                            if (TimedMessage.PARSER == null) {
                                TimedMessage.PARSER =
                                        new j.b_2<>(TimedMessage.DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return TimedMessage.PARSER;
                }
            }
            throw new UnsupportedOperationException();
        }

        /**
         * Returns the serialized size, caching it after the first computation.
         */
        @Override
        public final int a() {
            // Any stored value other than -1 is returned at once; otherwise, with fields 1 and 2
            // set, the total is their two sizes plus a_5.d(), stored for later calls.
            int cachedValue = this.b;
            if (cachedValue != -1) {
                return cachedValue;
            }

            int currentSize = 0;
            // These bit checks match those in a(output), so the computed size agrees with the
            // bytes written.
            if ((this.bitField0 & 0x1) == 0x1) {
                currentSize += com.google.android.m4b.maps.ct.f_2.c(1, this.startTime);
            }
            if ((this.bitField0 & 0x2) == 0x2) {
                currentSize += com.google.android.m4b.maps.ct.f_2.c(2, this.endTime);
            }
            if ((this.bitField0 & 0x4) == 0x4) {
                currentSize += com.google.android.m4b.maps.ct.f_2.a(3, this.unknownFields);
            }
            currentSize += this.a_5.d();
            return this.b = currentSize;
        }

        /**
         * Writes the fields that are set to the output.
         */
        @Override
        public final void a(final com.google.android.m4b.maps.ct.f_2 output) {
            // Fields go out in number order 1, 2, 3, then a_5; editing this without a() makes size
            // and output disagree.
            if ((this.bitField0 & 0x1) == 0x1) {
                output.a(1, this.startTime);
            }
            if ((this.bitField0 & 0x2) == 0x2) {
                output.a(2, this.endTime);
            }
            if ((this.bitField0 & 0x4) == 0x4) {
                output.a(3, this.unknownFields.d());
            }
            this.a_5.a(output);
        }

        /**
         * Retrieves the default instance.
         */
        public static TimedMessage getDefaultInstance() {
            return TimedMessage.DEFAULT_INSTANCE;
        }

        public static TimedMessage defaultInstance() {
            return TimedMessage.DEFAULT_INSTANCE;
        }

        /**
         * Static helpers like this let Builder reach the private setters.
         */
        public static void setStartTimeOn(final TimedMessage message, final long startTime) {
            message.setStartTime(startTime);
        }

        private boolean hasStartTime() {
            return (this.bitField0 & 0x1) == 0x1;
        }

        /**
         * Setting bit 0x1 makes the field present even when value is 0, so it is then sized,
         * written and passes IS_INITIALIZED's start check.
         */
        private void setStartTime(final long value) {
            this.bitField0 |= 0x1;
            this.startTime = value;
        }

        public static void setEndTimeOn(final TimedMessage message, final long endTime) {
            message.setEndTime(endTime);
        }

        private boolean hasEndTime() {
            return (this.bitField0 & 0x2) == 0x2;
        }

        private void setEndTime(final long value) {
            this.bitField0 |= 0x2;
            this.endTime = value;
        }

        /**
         * Bit 0x4 is set only by parsing tag 26 or by MERGE_FROM.
         */
        private boolean hasExtension() {
            return (this.bitField0 & 0x4) == 0x4;
        }

        public static Builder newBuilder() {
            return TimedMessage.DEFAULT_INSTANCE.l();
        }

        /**
         * Retrieves the parser for this message type.
         */
        private static volatile t<TimedMessage> PARSER;

        /**
         * Builder for TimedMessage.
         */
        public static final class Builder
                extends
                j.a<TimedMessage, Builder>
                implements
                r {

            private Builder() {
                super(TimedMessage.defaultInstance());
            }

            public final Builder setStartTime(long startTime) {
                // b() runs before each change to super.a_4, the message the static helper then
                // updates.
                b();
                TimedMessage.setStartTimeOn(super.a_4, startTime);
                return this;
            }

            public final Builder setEndTime(long endTime) {
                b();
                TimedMessage.setEndTimeOn(super.a_4, endTime);
                return this;
            }
        }

        private static final long serialVersionUID = 0L;
        private long startTime = 0L;
        private long endTime = 0L;
        /**
         * Presence bits: 0x1 startTime, 0x2 endTime, 0x4 field 3.
         */
        private int bitField0;
        private static final TimedMessage DEFAULT_INSTANCE;
        private o unknownFields;
        /**
         * -1 not yet checked, 0 failed, 1 passed.
         */
        private byte memoizedIsInitialized;
        private static volatile s schema;
        /**
         * Extension of the events message that holds a TimedMessage.
         */
        private static j.f_2<EventsMessage, TimedMessage> extension;

        private TimedMessage(final com.google.android.m4b.maps.ct.e_2 input,
                             final com.google.android.m4b.maps.ct.h extensionRegistry) {
            this.memoizedIsInitialized = -1;
            this.unknownFields = new o();
            this.unknownFields.b();
            boolean done = false;
            try {
                while (!done) {
                    int tag = input.a();
                    // Tags follow the protocol buffer rule field number times eight plus wire
                    // type: 9 is field 1 and 17 field 2, both 64-bit, and 26 is field 3,
                    // length-delimited.
                    switch (tag) {
                        case 0: {
                            done = true;
                            // continue restarts the while loop, so handled tags skip the fallback
                            // below.
                            continue;
                        }
                        case 9: {
                            this.bitField0 |= 0x1;
                            this.startTime = input.g();
                            continue;
                        }
                        case 17: {
                            this.bitField0 |= 0x2;
                            this.endTime = input.g();
                            continue;
                        }
                        case 26: {
                            this.unknownFields.a(input.l(), extensionRegistry);
                            this.bitField0 |= 0x4;
                            continue;
                        }
                    }
                    // Other tags go to the inherited a(tag, input); a false result ends parsing,
                    // as a 0 tag does.
                    if (!a(tag, input)) {
                        done = true;
                    }
                }
            } catch (m e) {
                // Failures become unchecked: an m goes through e.a(this), and an IOException is
                // first wrapped in a new m carrying its message.
                throw new RuntimeException(e.a(this));
            } catch (java.io.IOException e) {
                throw new RuntimeException(new m(e.getMessage()).a(this));
            } finally {
                // j() runs whether parsing finishes or throws.
                j();
            }
        }
        static {
            // DEFAULT_INSTANCE must be assigned before extension, which takes it twice; swapping
            // these statements would pass null.
            DEFAULT_INSTANCE = new TimedMessage(l.c, com.google.android.m4b.maps.ct.h.a());
            extension =
                    j.a(EventsMessage.getDefaultInstance(),
                            TimedMessage.DEFAULT_INSTANCE, TimedMessage.DEFAULT_INSTANCE, null,
                            13258261, z.a.MESSAGE, TimedMessage.class);
        }
    }
}
