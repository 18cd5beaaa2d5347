package com.soltator.workers;

public class AddWineWorker {
}
