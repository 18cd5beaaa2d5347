package com.soltator.workers;

public class DeleteUserStoryWorker {
}
