// Stand-in for the video proxy-cache library's shared service (an outside library no registry serves).
package service;

import client.Client;
import config.ClientConfig;

public class ClientService extends Client {
    public static ClientService instance;
    public static ClientConfig config;
}
