package com.soltator.workers;

public class DeleteWineWorker {
}
