package ssy.dmp.cruiser.encode;

/**
 * 字段编码失败
 */
public class EncodeException extends Exception {
}
