package com.soltator.jsonModels;

public class UGCReportType {
}
