package ssy.dmp.cruiser.encode;

/**
 * 字段解码失败
 */
public class DecodeException extends Exception {
}
