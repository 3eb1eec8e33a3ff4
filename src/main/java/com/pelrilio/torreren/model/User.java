/*
 * Serializable bean holding one user's settings: user and company ids, a name and description, an
 * assigned vehicle id and Crew, and four permission flags. It has no logic beyond field defaults:
 * every getter returns its field and every setter overwrites it.
 */
package com.pelrilio.torreren.model;

import com.pelrilio.torreren.model.entities.vehicles.crews.Crew;

import java.io.Serializable;

public class User implements Serializable {



        private int userId;
        private int companyId;
        private String name;
        private String description;
        private int vehicleId;
        /**
         * Stores the Crew reference passed to setCrew, including null, without copying it.
         */
        private Crew crew;
        /**
         * Field initializers set the flag defaults, so a new User can cancel calls and send
         * emergencies, while one-way MDT and crew-supplied mileage start off.
         */
        private boolean oneWayMdt = false;
        private boolean canCancelCall = true;
        private boolean canSendEmergency = true;
        private boolean crewSuppliedMileage = false;

        /**
         * The boolean getters use mixed naming (canX, getOneWayMdt, isCrewSuppliedMileage), and
         * callers must use the names as they stand.
         */
        public boolean canCancelCall() {
            return canCancelCall;
        }
        public boolean canSendEmergency() {
            return canSendEmergency;
        }
        public int getCompanyId() {
            return companyId;
        }

        public Crew getCrew() {
            return crew;
        }
        public String getDescription() {
            return description;
        }
        public String getName() {
            return name;
        }
        public boolean getOneWayMdt() {
            return oneWayMdt;
        }
        public int getUserId() {
            return userId;
        }
        public int getVehicleId() {
            return vehicleId;
        }
        public boolean isCrewSuppliedMileage() {
            return crewSuppliedMileage;
        }

        public void setCanCancelCall(boolean canCancelCall) {
            this.canCancelCall = canCancelCall;
        }
        public void setCanSendEmergency(boolean canSendEmergency) {
            this.canSendEmergency = canSendEmergency;
        }

        public void setCompanyId(int companyId) {
            this.companyId = companyId;
        }
        public void setCrew(Crew crew) {
            this.crew = crew;
        }
        public void setCrewSuppliedMileage(boolean crewSuppliedMelage) {
            this.crewSuppliedMileage = crewSuppliedMelage;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setName(String name) {
            this.name = name;
        }
        public void setOneWayMdt(boolean oneWayMdt) {
            this.oneWayMdt = oneWayMdt;
        }
        public void setUserId(int userId) {
            this.userId = userId;
        }

        public void setVehicleId(int vehicleId) {
            this.vehicleId = vehicleId;
        }
    }
