// Stand-in for the vendor annotation com.q360.fastconnect.api.annotation (not served): marks an
// observer method as the handler of one model message id.
package com.q360.fastconnect.api.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface ModelMsgHandler {
    int id();
}
