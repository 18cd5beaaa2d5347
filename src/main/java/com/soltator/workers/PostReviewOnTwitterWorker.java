package com.soltator.workers;

public class PostReviewOnTwitterWorker {
}
