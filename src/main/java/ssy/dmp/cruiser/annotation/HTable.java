package ssy.dmp.cruiser.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * <pre>
 * * @Target: 注解使用范围               
 * * @Retention: 注解生命周期
 * * * RetentionPolicy.SOURCE        编译时过滤掉
 * * * RetentionPolicy.CLASS         编译时加载，程序运行时不起作用
 * * * RetentionPolicy.RUNTIME       程序运行时起作用，通过反射加载
 * * @Documented: 使用此注解的元素保存到Javadoc文档中
 * * @Inherited: 注解的子类继承该注解的功能
 *  </pre>
 * <p>
 * 注释这个类是hbase的一个表
 * 
 */
@Target(value = {ElementType.TYPE})
@Retention(value = RetentionPolicy.RUNTIME)
@Documented
@Inherited
public @interface HTable {
	/**
	 * 命名空间
	 * 
	 * @return
	 */
	public String namespace() default "";

	/**
	 * 表名称
	 * 
	 * @return
	 */
	public String tableName();

	/**
	 * 字符编码
	 * 
	 * @return
	 */
	public String charset() default "UTF-8";
}
