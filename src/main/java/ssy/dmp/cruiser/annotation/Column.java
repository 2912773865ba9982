package ssy.dmp.cruiser.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import ssy.dmp.cruiser.enumeration.Encode;

/**
 * <pre>
 * * @Target: 注解使用范围
 * * * ElementType.CONSTRUCTOR       构造器
 * * * ElementType.ANNOTATION_TYPE   注释类型上
 * * * ElementType.FIELD             字段上
 * * * ElementType.LOCAL_VARIABLE    局部变量上
 * * * ElementType.METHOD            方法上
 * * * ElementType.PACKAGE           包上
 * * * ElementType.PARAMETER         参数上
 * * * ElementType.TYPE              类型上
 * * * ElementType.TYPE_PARAMETER    泛型变量上
 * * * ElementType.TYPE_USE          使用泛型的时候起作用
 * * @Retention: 注解生命周期
 * * * RetentionPolicy.SOURCE        编译时过滤掉
 * * * RetentionPolicy.CLASS         编译时加载，程序运行时不起作用
 * * * RetentionPolicy.RUNTIME       程序运行时起作用，通过反射加载
 * * @Documented: 使用此注解的元素保存到Javadoc文档中
 * * @Inherited: 注解的子类继承该注解的功能
 *  </pre>
 * 
 * 注释这个字段是hbase的一个列
 * 
 */
@Target(value = {ElementType.FIELD})
@Retention(value = RetentionPolicy.RUNTIME)
@Documented
@Inherited
public @interface Column {
	/**
	 * 列族名称
	 * 
	 * @return
	 */
	public String columnFamily();

	/**
	 * 列名称
	 * 
	 * @return
	 */
	public String qualifier();

	/**
	 * 字段内容编码方式
	 * 
	 * @return
	 */
	public Encode encode();
}
