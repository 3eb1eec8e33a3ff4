package app.fleet.request;

import com.pelrilio.torreren.model.Fleet;

import app.fleet.requests.ClientActionLogRequest;
import app.net.chain.ChainableCallback;
import app.net.wsusers.UserSession;

/**
 * Holds the user session for a fleet and builds requests from it.
 */
public class FleetDataRequest {

    public FleetDataRequest(ServiceConfig config, Fleet fleet){
        this.config = config;
        this.fleet = fleet;
    }

    public ServiceConfig config;
    public UserSession response;
    public Fleet fleet;

    /**
     * A response stores the session and puts its authToken into the shared config;
     * errors leave the previous session in place.
     */
    public ChainableCallback<UserSession> responseCallback = new ChainableCallback<UserSession>() {

        @Override
        public void _onResponse(UserSession response) {
            FleetDataRequest.this.response = response;
            config.authToken = response.authToken;
        }

        @Override
        public void _onError(Exception error) {}
    };

    public UserSession getResponse(){
        return response;
    }

    /**
     * Needs a session first: response stays null until responseCallback succeeds.
     */
    public ClientActionLogRequest buildRequest(){
        ClientActionLogRequest request = new ClientActionLogRequest(config);
        request.subUserId = response.userId;
        return request;
    }

}
