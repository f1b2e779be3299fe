package com.solsalor.shared.flow;

import com.solsalor.shared.IAction;
import com.solsalor.shared.IContext;
import com.solsalor.shared.ProductVersion;
import com.solsalor.shared.log.DoNotLog;
import com.solsalor.util.LogUtil;

import java.lang.reflect.Field;

public abstract class BaseAction implements IAction {

	private IContext context;
	
	public void acceptContext(IContext context)	{
		this.context = context;
	}

	public IContext getContext() {
		return context;
	}
	
	@Override
	public String toActionUrl() {
		return "action://" + getId().toString();
	}

	@Override
	public abstract Integer getId();

	public abstract ProductVersion getSupportedMinimumProductVersion();
	
	@Override
	public String toString() {
		IContext context = getContext();
		
        StringBuilder stringBuilder = new StringBuilder(getClass().getSimpleName() + " -> ");
        // Only fields declared on the concrete subclass are listed; inherited fields such as the
        // context are not.
        Field[] fields = getClass().getDeclaredFields();
        if (context != null) {
            stringBuilder.append("product: " + context.getProductType() + "/" + context.getProductVersion());
        }
		// Only String fields are printed, and fields that reflection cannot read are left out
		// without error.
		for (Field field : fields) {
			Class<?> type = field.getType();
			try {
				if (type == String.class) {
					String value;
					
					DoNotLog annotation = field.getAnnotation(DoNotLog.class);
					
					String name = field.getName();

					if (annotation != null) {
						if (annotation.Obfuscate()) {
							String fullValue = String.valueOf(field.get(this));
							
							int charactersToLog = annotation.CharactersToLog();
							
							value = LogUtil.obfuscate(fullValue, charactersToLog);
						} else {
							value = "";
						}
					} else {
						value = String.valueOf(field.get(this));
					}

					stringBuilder.append(", '" + name + "'='" + value + "'");
				}
			} catch (IllegalAccessException e) {
			}
		}
        return stringBuilder.toString();
    }
}
