package app.fleet.request;

/**
 * Identifiers shared by service requests.
 */
abstract public class ServiceConfig {

    /**
     * baseUrl is fixed once built; authToken can be replaced later, as FleetDataRequest does.
     */
    public final String baseUrl;

    public String authToken;

    public ServiceConfig(String baseUrl){
        this.baseUrl = baseUrl;
    }
}
