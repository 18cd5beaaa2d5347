package com.soltator.workers;

public class ActivityLikeWorker {
}
