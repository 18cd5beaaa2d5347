package com.soltator.workers;

public class ChangePasswordWorker {
}
