package com.welvivia.guoshuoapp.model.bean;

/**
 * Shapes nested in the ID-card OCR result; PersenCerBaen.face_rect is an ObjectBean.FaceRectBean.
 * No code reads its values, so it declares none and the parser skips them.
 */
public class CustomBean {

    public static class ObjectBean {

        public static class FaceRectBean {
        }
    }
}
