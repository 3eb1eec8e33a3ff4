package app.fleet.request;

/**
 * Identifiers shared by service requests.
 */
abstract public class ServiceConfig {

    /**
     * key is fixed once built; endpoint can be replaced later, as FleetDataRequest does.
     */
    public final String key;

    public String endpoint;

    public ServiceConfig(String key){
        this.key = key;
    }
}
