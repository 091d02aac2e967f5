/* Stand-in for the JavaScript mobile runtime (no registry serves it): only what Valet calls. */
package org.appcelerator.kroll.annotations;

public @interface Kroll {
	@interface proxy {
		Class<?> creatableInModule();
		String[] propertyAccessors() default {};
	}

	@interface module {
		Class<?> parentModule();
	}

	@interface method {
	}

	@interface getProperty {
	}

	@interface setProperty {
	}
}
