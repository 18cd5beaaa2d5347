package com.soltator.workers;

public class DeleteUserPhotoWorker {
}
