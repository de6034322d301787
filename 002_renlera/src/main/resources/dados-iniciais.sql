-- Dados de referencia lidos por id fixo (AtividadeService): atividades de sistema de producao, treinamento, avaliacao de treinamento, logistica e PED
insert into Atividade (idAtividade, dmTipoAtividade, dtAlteracao, nmAtividade, dmSituacao) select -1, 'S', now(), 'PRODUCAO', 'A' where not exists (select 1 from Atividade where idAtividade = -1);
insert into Atividade (idAtividade, dmTipoAtividade, dtAlteracao, nmAtividade, dmSituacao) select -2, 'S', now(), 'TREINAMENTO', 'A' where not exists (select 1 from Atividade where idAtividade = -2);
insert into Atividade (idAtividade, dmTipoAtividade, dtAlteracao, nmAtividade, dmSituacao) select -3, 'S', now(), 'AVALIACAO_DE_TREINAMENTO', 'A' where not exists (select 1 from Atividade where idAtividade = -3);
insert into Atividade (idAtividade, dmTipoAtividade, dtAlteracao, nmAtividade, dmSituacao) select -4, 'S', now(), 'LOGISTICA', 'A' where not exists (select 1 from Atividade where idAtividade = -4);
insert into Atividade (idAtividade, dmTipoAtividade, dtAlteracao, nmAtividade, dmSituacao) select -5, 'S', now(), 'PED', 'A' where not exists (select 1 from Atividade where idAtividade = -5);
