/*
 * Runnable that, when run, calls finishRecording with true on the ActivityRecord it was built
 * with.
 */
package com.talvaria.android.raa.activities;

    class RecordStartRunnable implements Runnable {

        final ActivityRecord record;

        RecordStartRunnable( ActivityRecord record ) {
            this.record = record;
        }

        @Override
        public void run() {
            record.finishRecording( true );
        }
    }
