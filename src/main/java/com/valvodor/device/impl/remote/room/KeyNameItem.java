/*
 * Mutable holder for one key entry: an Integer id and four strings (name, tag, type, index), each
 * public and also reachable through a getter and setter. toString quotes keyName and keyTag but
 * prints keyType and keyIndex bare, and a null field prints as the text null.
 */
package com.valvodor.device.impl.remote.room;

public class KeyNameItem {
  public Integer id;
  public String keyName;
  public String keyTag;
  public String keyType;
  public String keyIndex;

  public Integer getId() {
    return id;
  }

  public String getKeyName() {
    return keyName;
  }

  public String getKeyTag() {
    return keyTag;
  }

  public String getKeyType() {
    return keyType;
  }

  public String getKeyIndex() {
    return keyIndex;
  }

  public void setId(Integer id) {
    this.id = id;
  }

  public void setKeyName(String keyName) {
    this.keyName = keyName;
  }

  public void setKeyTag(String keyTag) {
    this.keyTag = keyTag;
  }

  public void setKeyType(String keyType) {
    this.keyType = keyType;
  }

  public void setKeyIndex(String keyIndex) {
    this.keyIndex = keyIndex;
  }

  @Override
  public String toString() {
    return "KeyNameItem{" +
        "id=" + id +
        ", keyName='" + keyName + '\'' +
        ", keyTag='" + keyTag + '\'' +
        ", keyType=" + keyType +
        ", keyIndex=" + keyIndex +
        '}';
  }
}
