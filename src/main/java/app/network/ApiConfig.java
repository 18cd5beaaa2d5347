package app.network;

public class ApiConfig {
}
