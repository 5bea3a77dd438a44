/*
 * Groups three related objects, an Appraise, a VehicleVo and a PickingUpCar, into one bean. Each
 * is null until set, and the getters return the held reference itself rather than a copy.
 */
package com.welvivia.guoshuoapp.model.bean;

public class GradeInfoBean {

    public Appraise getAppraise() {
        return appraise;
    }

    public void setAppraise(Appraise appraise) {
        this.appraise = appraise;
    }

    public VehicleVo getMyVehicleVo() {
        return myVehicleVo;
    }

    public void setMyVehicleVo(VehicleVo myVehicleVo) {
        this.myVehicleVo = myVehicleVo;
    }

    public PickingUpCar getPickingUpCar() {
        return pickingUpCar;
    }

    public void setPickingUpCar(PickingUpCar pickingUpCar) {
        this.pickingUpCar = pickingUpCar;
    }

    private Appraise appraise;
    private VehicleVo myVehicleVo;
    private PickingUpCar pickingUpCar;
}
