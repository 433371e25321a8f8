/*
 * Task states: READY after prepare or reset, CANCEL after cancel.
 */
package com.dalneno.common.task;

public enum TaskState {
    READY, CANCEL
}
