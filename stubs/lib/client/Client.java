// Stand-in for the video proxy-cache library's client (an outside library no registry serves).
package client;

public class Client {
}
