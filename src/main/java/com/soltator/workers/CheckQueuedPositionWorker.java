package com.soltator.workers;

public class CheckQueuedPositionWorker {
}
