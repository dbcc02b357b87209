// Stand-in for GMS Api.ApiOptions.
package app.api;

public class ClientOptions {
}
