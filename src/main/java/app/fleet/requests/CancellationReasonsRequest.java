/*
 * Declares the request for the api/cancellation_reasons endpoint, which differs from its base
 * class only in the fixed request code it returns.
 */
package app.fleet.requests;

import app.fleet.request.ServiceConfig;
import app.fleet.request.service.ServiceRequest;

public class CancellationReasonsRequest extends ServiceRequest{

	public CancellationReasonsRequest(ServiceConfig config) {
		super("api/cancellation_reasons", config);
	}

	@Override
	public int getCode() {
		return 1408;
	}
	
}
