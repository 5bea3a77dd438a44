/*
 * Holds detection details: two lists of DeteItemBean, one list of TypeListBean and three single
 * nested objects, all read-only.
 */
package com.welvivia.guoshuoapp.model.bean

data class DetectionDetailBean(

        val zypj: List<DeteItemBean>,
        val sfbs: List<DeteItemBean>,
        val qjsp: Qjsp,
        val nstp: Nstp,
        val sglx: Sglx,
        val sgjc: List<TypeListBean>
)
