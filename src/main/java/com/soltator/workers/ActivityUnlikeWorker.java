package com.soltator.workers;

public class ActivityUnlikeWorker {
}
