/*
 * Fetches partner companies with their vehicle statuses from api/partner_companies and replaces
 * the fleet's partner list. A response entry with a company object becomes a Partner carrying its
 * name and company_id. If the entry also has a vehicle_statuses array, each element of that array
 * is parsed into a VehicleStatusGroup. Unlike the other requests here that override getMaxRetries,
 * this one allows Integer.MAX_VALUE retries.
 */
package app.fleet.requests;

import com.pelrilio.torreren.model.Fleet;
import com.pelrilio.torreren.model.Partner;
import com.pelrilio.torreren.model.entities.vehicles.VehicleStatusGroup;

import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.model.parsers.FleetEntityHolder;
import app.parse.vehicle.VehicleStatusGroupParser;
import app.fleet.request.ServiceConfig;
import app.fleet.request.service.ServiceRequest;
import app.net.chain.ChainableCallback;
import app.net.json.JsonArrayConverter;

public class PartnerCompaniesRequest extends ServiceRequest {

	public ChainableCallback<JSONArray> responseCallback;
	public Fleet fleet;
	
	public PartnerCompaniesRequest(ServiceConfig config, Fleet fleet) {
		super("api/partner_companies?include=vehicle_statuses", config);
		this.fleet = fleet;
		chainResponseCallbackLast(responseCallback = 
				new ChainableCallback() {

					@Override
					public void _onResponse(Object arg) {
						JSONArray array = (JSONArray)arg;
						Fleet fleet = PartnerCompaniesRequest.this.fleet;
						LinkedList<Partner> partners = new LinkedList<Partner>();
						// A null or empty array skips the loop, so the fleet's partners are
						// replaced with an empty list rather than kept.
						if (array != null && array.length() > 0) {
							for (int i = 0; i < array.length(); i ++) {
								JSONObject json = array.optJSONObject(i);
								LinkedList<VehicleStatusGroup> groups = null;
								JSONObject company;
								Partner partner;
								if (json != null && (company = json.optJSONObject("company")) != null) {
									String name = company.optString("name");
									// optString and optInt fall back to an empty string and 0 when
									// the company has no name or company_id.
									int id = company.optInt("company_id");
									partner = new Partner();
									partner.setPartnerName(name);
									partner.setPartnerId(id);
								} else {
									partner = null;
								}
								if (json != null) {
									JSONArray vsArray = json.optJSONArray("vehicle_statuses");
									if (vsArray != null) {
										// A fresh parser is made for each entry that has statuses,
										// and its json is overwritten for every status element in
										// turn.
										VehicleStatusGroupParser vsParser = 
												new VehicleStatusGroupParser(new FleetEntityHolder());
										groups = new LinkedList<VehicleStatusGroup>();
										for (int j = 0; j < vsArray.length(); j ++) {
											vsParser.json = vsArray.optJSONObject(j);
											groups.add(vsParser.parse());
										}
									}
								}
								
								// entries without company data are skipped
								if (partner != null) {
									if (groups != null) {
										partner.setVehicleGroups(groups);
									}
									partners.add(partner);
								}
							}
						}
						fleet.setPartners(partners);
					}

					@Override
					public void _onError(Exception e) {}
				}, 
			JsonArrayConverter.INSTANCE);
	}

	@Override
	public int getCode() {
		return 1003;
	}

	@Override
	public int getTimeout() {
		return 30000;
	}

	@Override
	public int getMaxRetries() {
		// Paired with isQueued, this keeps the partner list request eligible for retry
		// indefinitely, while the other list requests use 0.
		return Integer.MAX_VALUE;
	}

	@Override
	public boolean isQueued() {
		return true;
	}
}
