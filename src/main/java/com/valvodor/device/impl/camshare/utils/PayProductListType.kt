/*
 * A Gson type token that carries the ArrayList<String> generic type for deserialization.
 */
package com.valvodor.device.impl.camshare.utils

import com.google.gson.reflect.TypeToken

class PayProductListType : TypeToken<ArrayList<String>>()
